/*
 * Lets this package name common.ui.util.GuideHelper as GuideHelper.
 */
package com.common.util

typealias GuideHelper = common.ui.util.GuideHelper
