package viewbinder

import android.app.Activity
import android.support.annotation.IdRes
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Looks the view up on first read and keeps it; throws when the id is not in the activity's layout.
 */
fun <V : View> Activity.bindView(@IdRes id: Int): ReadOnlyProperty<Activity, V> = LazyView { activity, property ->
    activity.findViewById<V>(id) ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
}

private class LazyView<T, V>(private val lookup: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private var view: V? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        return view ?: lookup(thisRef, property).also { view = it }
    }
}
