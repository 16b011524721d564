/*
 * Lets list adapters inflate each row through its generated view-binding class, which is found by
 * reflection on the subclass's second type argument. The binding is kept on the holder so item
 * code can reach the row's views.
 */
package app.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

/**
 * Layout id 0 is passed because rows are inflated in onCreateDefViewHolder rather than from a
 * layout resource.
 */
abstract class BindingAdapter<Data, Binding : ViewBinding> :
    BaseQuickAdapter<Data, BaseViewHolder>(0) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // bind view
        val type = javaClass.genericSuperclass as ParameterizedType
        // Requires the subclass to extend BindingAdapter directly with a concrete binding class;
        // otherwise the cast or the !! throws.
        val viewBindingClass = (type.actualTypeArguments[1] as? Class<*>)!!
        val inflater = LayoutInflater.from(context)
        val result = if (ViewBinding::class.java.isAssignableFrom(viewBindingClass)) {
            val viewBindingMethod = viewBindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            viewBindingMethod.invoke(
                null,
                inflater,
                parent,
                false
            )
        } else {
            null
        }
        val binding = result!! as ViewBinding
        val holder = BindingViewHolder<ViewBinding>(binding.root)
        holder.viewBinding = binding
        return holder
    }

    class BindingViewHolder<Binding : ViewBinding>(view: View) :
        BaseViewHolder(view) {
        lateinit var viewBinding: Binding
    }
}
