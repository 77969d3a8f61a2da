package com.app.model

/** One home banner card; viewType is its feature type (1 to 5, as openFeaturePage takes it). */
class BannerItem(val viewType: Int)
