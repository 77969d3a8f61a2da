/*
 * Lets this package use the app's shared base activity by name.
 */
package com.zennora.ui.base

typealias BaseActivity = com.app.main.base.BaseActivity
