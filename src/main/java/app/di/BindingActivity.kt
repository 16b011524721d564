package app.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BindingActivity<T : ViewBinding> : AppCompatActivity() {
    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bind view
        // Requires the concrete subclass to extend BindingActivity directly with a concrete
        // binding class; otherwise the cast or the !! below throws.
        val type = javaClass.genericSuperclass as ParameterizedType
        val viewBindingClass = (type.actualTypeArguments[0] as? Class<*>)!!
        val inflated = if (ViewBinding::class.java.isAssignableFrom(viewBindingClass)) {
            val viewBindingMethod = viewBindingClass.getMethod(
                "inflate", LayoutInflater::class.java
            )
            // Calls the static inflate(LayoutInflater) on the binding class, so no receiver is
            // passed.
            viewBindingMethod.invoke(null, layoutInflater) as T
        } else {
            null
        }
        // initView only runs once a binding exists.
        inflated?.let {
            binding = it
            setContentView(it.root)

            // init view
            initView()

            // lay the content out behind the status bar
            this.window.decorView.apply {
                fitsSystemWindows = true
                systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    abstract fun initView()
}
