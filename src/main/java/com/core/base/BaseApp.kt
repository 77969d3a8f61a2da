/*
 * BaseApp is the App application class under another name.
 */
package com.core.base

typealias BaseApp = com.base.app.App
