package factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** View model creation for callers that hold a Kotlin class. */
object StringFactory {
    /** Creates the view model through the factory's Java-class create with the same extras. */
    @JvmStatic
    fun <T : ViewModel> create(factory: ViewModelProvider.Factory, modelClass: KClass<T>, extras: CreationExtras): T =
        factory.create(modelClass.java, extras)
}
