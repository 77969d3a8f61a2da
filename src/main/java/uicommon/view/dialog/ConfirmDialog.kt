/*
 * Makes ConfirmDialog another name for RxJava's Disposable, so any Disposable can be used where
 * one is expected.
 */
package uicommon.view.dialog

typealias ConfirmDialog = io.reactivex.disposables.Disposable
