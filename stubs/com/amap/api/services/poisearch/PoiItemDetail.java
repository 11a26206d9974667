/* Stands in for the AMap SDK's PoiItemDetail: a found place with its details (the type only: the code never asks for one). */
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
