/*
 * Yet another name for the status-bar helper GuideHelper.
 */
package common.util.tools

typealias WasteLayoutBinder = common.ui.util.GuideHelper
