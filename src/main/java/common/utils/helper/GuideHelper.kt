/*
 * Another name in this package for the status-bar helper GuideHelper.
 */
package common.utils.helper

typealias GuideHelper = common.ui.util.GuideHelper
