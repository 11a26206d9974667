/* Stands in for the AMap SDK's AMapException: a search request that cannot be made (the type only: the stand-in makes every request). */
package com.amap.api.services.core;

public class AMapException extends Exception {
}
