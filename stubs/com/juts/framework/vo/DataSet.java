/*
 * Stand-in for the juts framework's data set (outside code that no registry serves): the rows of one list in a reply.
 */
package com.juts.framework.vo;

import java.util.ArrayList;

public class DataSet extends ArrayList<Row> {
}
