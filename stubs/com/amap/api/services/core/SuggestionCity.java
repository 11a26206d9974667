/* Stands in for the AMap SDK's SuggestionCity: a city where a keyword search would find places (the type only; the stand-in suggests none). */
package com.amap.api.services.core;

public class SuggestionCity {
}
