// Stand-in for the XPopup library's animation choice: only the value this app names (plain dialogs, no animation).
package com.lxj.xpopup.enums

enum class PopupAnimation {
    ScaleAlphaFromCenter
}
