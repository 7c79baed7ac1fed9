package com.callatec.galravik.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File

/**
 * What an activity shows, for tests and the start command: `viewTree(view)` is the visible view
 * tree as text (class, id, text), `saveScreen(activity, name)` writes name.png (needs
 * @GraphicsMode(NATIVE)) and name.txt under target/screens/ and answers the tree.
 */
fun viewTree(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): String {
    if (view.visibility != View.VISIBLE) return out.toString()
    val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
    out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
    if (id != null) out.append(" #").append(id)
    if (view is TextView && !view.text.isNullOrEmpty()) out.append(" \"").append(view.text).append('"')
    out.append('\n')
    if (view is ViewGroup) for (i in 0 until view.childCount) viewTree(view.getChildAt(i), depth + 1, out)
    return out.toString()
}

fun saveScreen(activity: Activity, name: String): String {
    val root = activity.window.decorView
    val dir = File("target/screens").apply { mkdirs() }
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val tree = viewTree(root)
    File(dir, "$name.txt").writeText(tree)
    return tree
}
