/*
 * WifiPasswordStore here names WifiPasswordRepository and adds no code of its own.
 */
package com.data.local.db.wifi.store

typealias WifiPasswordStore = com.wifirecord.data.local.db.repo.WifiPasswordRepository
