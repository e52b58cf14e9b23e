/*
 * Builds the property map for an in-app click by adding the cta to the inherited map, either as
 * sent or, for non-zero variants, as an NPS answer.
 */
package analytics.events

import com.cyvotia.inapp.events.CopilotSystemEvent.SubEvent

class InAppClickEvent(
    val cta: String?,
    val variant: Int,
    generalProperties: Map<String, Any?>
) :
    InAppEvent(SubEvent.InAppClicked, generalProperties) {

    // Variant 0 reports a plain click; any other variant reports an NPS answer.
    override fun p(): HashMap<String, Any?> {
        val properties = super.p()
        when (variant) {
            0 -> {
                if (cta != null) {
                    properties["cta"] = cta
                }
            }

            else -> if (cta != null) {
                // A null cta adds nothing in either branch; for example, variant 2 with cta "9"
                // gives cta=answer and nps_answer=9.
                properties["cta"] = "answer"
                properties["nps_answer"] = cta
            }
        }
        return properties
    }
}
