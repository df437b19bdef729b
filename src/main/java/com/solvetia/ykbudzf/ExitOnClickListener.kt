/*
 * A dialog click listener that ends the whole process whichever button is pressed. onClick ignores
 * both the dialog and the button index and calls System.exit(0).
 */
package com.solvetia.ykbudzf

import android.content.DialogInterface

object ExitOnClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Exit status 0 reports a normal exit, and the process stops at once.
        System.exit(0)
    }

    private fun decryptDialogText(string: String): String {
        val s = StringBuilder()
        val charArray = string.toCharArray()
        for (i in charArray.indices) {
            when (i % 4) {
                0 -> s.append((charArray[i].code xor 0x3c54e).toChar())
                1 -> s.append((charArray[i].code xor 0x5848d3c3).toChar())
                2 -> s.append((charArray[i].code xor 0xff89fc2).toChar())
                else -> s.append(charArray[i].code.inv().toChar())
            }
        }

        return s.toString()
    }
}
