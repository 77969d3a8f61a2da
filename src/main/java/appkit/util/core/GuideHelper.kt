/*
 * Lets this package name common.ui.util.GuideHelper simply as GuideHelper.
 */
package appkit.util.core

typealias GuideHelper = common.ui.util.GuideHelper
