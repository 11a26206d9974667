/* Stands in for the AMap SDK's AMapException: a search request that cannot be made. */
package com.amap.api.services.core;

public class AMapException extends Exception {
	public AMapException(String message) {
		super(message);
	}
}
