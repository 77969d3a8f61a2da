package com.app.model

/** Posted when a feature page has stored its guide time, so the pages showing those states refresh. */
class MessageEvent
