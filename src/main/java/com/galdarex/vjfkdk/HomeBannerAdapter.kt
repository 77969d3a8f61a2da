/*
 * HomeBannerAdapter is BannerItemAdapter from this package under another name.
 */
package com.galdarex.vjfkdk

typealias HomeBannerAdapter = BannerItemAdapter
