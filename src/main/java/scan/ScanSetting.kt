/*
 * Lets annotated setting classes describe themselves as flat key/value pairs. The ScanSettingKey
 * annotation on the implementing class supplies both the name and the key prefix. getScanSettings
 * reads the class's own properties by reflection, recurses into nested settings and turns every
 * other non-null value into a ScanSettingImpl.
 */
package scan

import android.util.Log
import java.util.Locale
import kotlin.reflect.KProperty1
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.isAccessible

interface ScanSetting {
    val name: String?
        get() {
            return this::class.annotations
                .filterIsInstance<ScanSettingKey>()
                .firstOrNull()
                ?.name
        }

    val value: Any?
        get() = null

    /**
     * Refreshes this setting from the scanner's support under the given name; settings without a
     * selection of their own keep theirs.
     */
    fun update(name: String?) {}

    /**
     * Yields an empty list when the class has no ScanSettingKey. With a prefix, only the property
     * of that name is visited, and only if it is itself a setting.
     */
    fun getScanSettings(prefix: String? = null): List<ScanSetting> {
        Log.d("ScanSetting", "${this::class.simpleName}::getScanSettings: $prefix")
        val result = mutableListOf<ScanSetting>()

        // return an empty list if the class has no ScanSettingKey
        val scanSettingKey: ScanSettingKey = this::class.annotations
            .filterIsInstance<ScanSettingKey>()
            .firstOrNull()
            ?: return result

        Log.d("ScanSetting", "declaredMemberProperties: ${this::class.declaredMemberProperties}")

        // add child ScanSettings by calling getScanSettings recursively
        if (prefix != null) {
            val p = this::class.declaredMemberProperties
                .find { it.name == prefix } as? KProperty1<ScanSetting, *>
            // Needed because implementing classes keep these properties private, and reading them
            // through reflection fails otherwise.
            p?.isAccessible = true

            val value = p?.get(this)
            if (value is ScanSetting)
                result.addAll(value.getScanSettings())
        } else {
            this::class.declaredMemberProperties.forEach {
                it.isAccessible = true
                val value = (it as KProperty1<ScanSetting, *>).get(this)
                if (value is ScanSetting) {
                    result.addAll(value.getScanSettings())
                } else {
                    Log.d("ScanSetting", "Found => ${it.name}: ${value}")
                    // With useValue the key ends with the value, otherwise with the property name,
                    // so ScanResolution(300, 300) gives "scan_resolution_300" once for each of its
                    // two fields.
                    val v = if (scanSettingKey.useValue) {
                        // skip null values and boolean false
                        if (value == null || (value is Boolean && !value))
                            return@forEach
                        value.toString()
                    } else {
                        // skip null values
                        if (value == null)
                            return@forEach
                        it.name
                    }
                    val key = "${scanSettingKey.name}_${v}".lowercase(Locale.getDefault())
                    result.add(ScanSettingImpl(key, value))
                }
            }
        }

        // distinct relies on ScanSettingImpl's data-class equality, so that repeated key and value
        // pair collapses to one entry.
        return result.distinct()
    }
}
