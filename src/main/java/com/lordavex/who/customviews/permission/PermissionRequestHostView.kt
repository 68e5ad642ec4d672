/*
 * Keeps one PermissionRequestRowView per PermissionType in rowsByType and reconciles the rows
 * against each new list. Rows whose type is absent are removed, missing rows are created and
 * appended, and every listed row gets fresh data and the click callback.
 */
package com.lordavex.who.customviews.permission

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lordavex.who.ui.permission.model.PermissionRequestUiModel
import com.lordavex.who.ui.permission.model.PermissionType

class PermissionRequestHostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val rowsByType = mutableMapOf<PermissionType, PermissionRequestRowView>()

    fun setPermissions(
        permissions: List<PermissionRequestUiModel>,
        onClick: (permissionType: PermissionType) -> Unit
    ) {
        removeStaleRows(permissions)
        // New rows go to the end, so on-screen order follows when a type first appeared: with rows
        // for A and B, a new list of C then A removes B and shows A above C. If a type repeats in
        // the list, its single row shows the last entry.
        permissions.forEach { permissionUiData ->
            if (rowsByType[permissionUiData.permissionType] == null) {
                rowsByType[permissionUiData.permissionType] = PermissionRequestRowView(context).apply {
                    id = View.generateViewId()
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    this@PermissionRequestHostView.addView(this)
                }
            }
            rowsByType[permissionUiData.permissionType]?.setData(
                permissionUiData, onClick
            )
        }
    }

    private fun removeStaleRows(data: List<PermissionRequestUiModel>) {
        // An empty list makes every existing type stale, so every row is removed.
        val newList = data.map { it.permissionType }.toSet()
        val shouldBeRemoved = rowsByType.keys.minus(newList)
        shouldBeRemoved.forEach {
            removeView(rowsByType[it])
            rowsByType.remove(it)
        }
    }
}
