/*
 * Binds each ServerBean to a view_server4 row that shows its name, an icon looked up from its
 * code, and a check image that reflects isCheck. The icon is found by reflection on the app's
 * R.mipmap class. A blank code or any failed lookup falls back to R.drawable.m_icon. The adapter
 * only renders the list it is given; the caller changes isCheck and notifies it.
 */
package com.solvevex.bibibi.fand.ui.vpn.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.bean.ServerBean
import de.hdodenhof.circleimageview.CircleImageView

class Server4Adapter(data: MutableList<ServerBean>) : BaseQuickAdapter<ServerBean, Server4Adapter.ViewHolder>(
    R.layout.view_server4, data) {

    override fun convert(holder: ViewHolder, item: ServerBean) {
        holder.server4Name.text = item.name

        if (item.code.isBlank()) {
            holder.server4Icon.setImageResource(R.drawable.m_icon)
        }
        else {
            // Lowercasing lets a code such as "US" match a mipmap named "us", because Android
            // resource names are lowercase.
            val code = item.code.lowercase()
            // "do" is a reserved word in Java and Kotlin, so R cannot have a field by that name;
            // the code is mapped to the field "df" instead.
            if (code == "do") {
                try {
                    val mipmapClass = Class.forName(context.packageName + ".R\$mipmap")
                    val field = mipmapClass.getField("df")
                    // The R field is static, so the argument passed to getInt is ignored. A
                    // missing class or field throws and falls through to the catch.
                    holder.server4Icon.setImageResource(field.getInt(field))
                } catch (_: Exception) {
                    holder.server4Icon.setImageResource(R.drawable.m_icon)
                }
            }
            else {
                try {
                    val mipmapClass = Class.forName(context.packageName + ".R\$mipmap")
                    val field = mipmapClass.getField(code)
                    holder.server4Icon.setImageResource(field.getInt(field))
                } catch (_: Exception) {
                    holder.server4Icon.setImageResource(R.drawable.m_icon)
                }
            }
        }

        // Both branches set an image because holders are recycled; if one were skipped, a row
        // could keep the previous item's marker.
        if (item.isCheck) holder.server4Check.setImageResource(R.drawable.se_y)
        else holder.server4Check.setImageResource(R.drawable.se_n)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val server4Icon: CircleImageView = itemView.findViewById(R.id.server4_icon)
        val server4Name: AppCompatTextView = itemView.findViewById(R.id.server4_name)
        val server4Check: AppCompatImageView = itemView.findViewById(R.id.server4_check)
    }
}
