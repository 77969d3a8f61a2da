/*
 * Holds the Presenter it is given and does nothing else.
 */
package com.client.app

import app.core.firebase.Presenter

class MainView(val presenter: Presenter)
