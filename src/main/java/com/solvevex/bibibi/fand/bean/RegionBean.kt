package com.solvevex.bibibi.fand.bean

/**
 * Reply of the IP geolocation service.
 */
class RegionBean(
    val query: String,
    val lat: Double,
    val lon: Double,
    val country: String,
    val regionName: String,
    val city: String
)
