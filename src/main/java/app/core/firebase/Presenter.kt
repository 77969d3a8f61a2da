/*
 * Holds the Repository it is given and has no behaviour of its own.
 */
package app.core.firebase

import app.core.firebase.data.Repository

class Presenter(val repository: Repository)
