/*
 * Another name for the shared status-bar helper in common.ui.util.
 */
package common.util.helper

typealias GuideHelper = common.ui.util.GuideHelper
