/*
 * Another name in this package for common.ui.util's GuideHelper.
 */
package core.util.helper

typealias GuideHelper = common.ui.util.GuideHelper
