package util

import app.util.ToastHelper

/** Shows the string as a short toast; nothing for null or empty text. */
fun String?.showToast() {
    ToastHelper.showToastIfLoggedIn(this)
}
