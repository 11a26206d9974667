/* Stands in for the AMap SDK's GeocodeResult (address to point; the type only: the code never asks for it). */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
