package com.galravik.framework.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/** The first type argument of [cls]'s generic superclasses that extends [bound]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgument(cls: Class<*>, bound: Class<T>): Class<T> {
    var type: Class<*>? = cls
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            generic.actualTypeArguments.forEach { arg ->
                if (arg is Class<*> && bound.isAssignableFrom(arg)) return arg as Class<T>
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("${cls.name} names no ${bound.simpleName} type argument")
}

/** Inflates the binding named by the subclass's type argument through its generated inflate(). */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Class<*>, inflater: LayoutInflater, parent: ViewGroup?): VB {
    val cls = typeArgument(owner, ViewBinding::class.java)
    return cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB
}

internal fun <VM : ViewModel> viewModelClass(owner: Class<*>): Class<VM> =
    typeArgument(owner, ViewModel::class.java) as Class<VM>
