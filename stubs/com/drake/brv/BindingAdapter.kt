// Stand-in for BRV's com.drake.brv.BindingAdapter (com.github.liangjingkanji:BRV, not served):
// only the members the app calls, written from its callers.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * A RecyclerView adapter over a list of models of mixed types. Each model class maps to a layout
 * (typePool by exact class, interfacePool by any implemented type); the layout id is the view type.
 * Header rows come before the models and footer rows after them.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Layout by model class: the block gets the model as receiver and its position. */
    val typePool: MutableMap<KType, Any.(Int) -> Int> = LinkedHashMap()

    /** Layout by a type the model is an instance of; read after typePool. */
    val interfacePool: MutableMap<KType, Any.(Int) -> Int> = LinkedHashMap()

    val headers: MutableList<Any?> = ArrayList()
    val footers: MutableList<Any?> = ArrayList()

    private var _models: ArrayList<Any?>? = null

    /** The models; an ArrayList given here is kept as is, so the caller's list is the one shown. */
    var models: List<Any?>?
        get() = _models
        @Suppress("UNCHECKED_CAST")
        set(value) {
            _models = value as? ArrayList<Any?> ?: value?.let { ArrayList(it) }
            checkedPositions.clear()
            notifyDataSetChanged()
        }

    val modelCount: Int get() = _models?.size ?: 0

    /** In single mode, checking a row unchecks the one checked before. */
    @JvmField
    var singleMode = false

    /** Adapter positions of the checked rows, in the order they were checked. */
    @JvmField
    val checkedPositions = ArrayList<Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onChecked: ((Int, Boolean, Boolean) -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val longClickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        val pool = if (M::class.java.isInterface) interfacePool else typePool
        pool[typeOf<M>()] = { layout }
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** Runs block with the view's id when a view of one of these ids in a row is clicked. */
    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    fun onLongClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) longClickListeners[i] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPositions.contains(position) == checked) return
        if (checked && singleMode && checkedPositions.isNotEmpty()) {
            setChecked(checkedPositions[0], false)
        }
        if (checked) checkedPositions.add(position) else checkedPositions.remove(position)
        onChecked?.invoke(position, checked, checkedPositions.size == modelCount)
    }

    fun isHeader(position: Int): Boolean = position >= 0 && position < headers.size

    fun isFooter(position: Int): Boolean =
        position >= headers.size + modelCount && position < itemCount

    /** The header, model or footer at this adapter position. */
    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = when {
        isHeader(position) -> headers[position]
        isFooter(position) -> footers[position - headers.size - modelCount]
        else -> (_models ?: throw IndexOutOfBoundsException("no models"))[position - headers.size]
    } as M

    /** As getModel, or null where the position holds nothing or something not an M. */
    inline fun <reified M> getModelOrNull(position: Int): M? = when {
        isHeader(position) -> headers[position]
        isFooter(position) -> footers[position - headers.size - modelCount]
        else -> models?.getOrNull(position - headers.size)
    } as? M

    override fun getItemCount(): Int = headers.size + modelCount + footers.size

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position) ?: throw NullPointerException("null model at $position")
        val type = typePool.entries.firstOrNull { classOf(it.key) == model.javaClass }
            ?: interfacePool.entries.firstOrNull { classOf(it.key)?.isInstance(model) == true }
            ?: throw IllegalStateException("no layout added for ${model.javaClass.name}")
        return type.value.invoke(model, position)
    }

    private fun classOf(type: KType): Class<*>? = (type.classifier as? KClass<*>)?.javaObjectType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        for ((id, block) in clickListeners) {
            view.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        }
        for ((id, block) in longClickListeners) {
            view.findViewById<View>(id)?.setOnLongClickListener {
                holder.block(id)
                true
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.model = getModel(position)
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val context: Context = itemView.context

        /** The binding of the row, made by getBinding on first use (or set by the caller). */
        @JvmField
        var viewBinding: ViewBinding? = null

        internal var model: Any? = null

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        inline fun <reified M> getModelOrNull(): M? = getModel<Any?>() as? M

        /** The row's binding of class B, made through B's static bind(View) if none is held. */
        inline fun <reified B : ViewBinding> getBinding(): B {
            (viewBinding as? B)?.let { return it }
            val made = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            if (viewBinding == null) viewBinding = made
            return made
        }

        /** As getBinding, or null where the row's layout does not fit B. */
        inline fun <reified B : ViewBinding> getBindingOrNull(): B? =
            try {
                getBinding<B>()
            } catch (e: Exception) {
                null
            }
    }
}
