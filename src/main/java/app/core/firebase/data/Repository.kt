/*
 * An empty class with no state or members, passed into Presenter.
 */
package app.core.firebase.data

class Repository
