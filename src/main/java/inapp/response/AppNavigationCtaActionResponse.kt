/*
 * Carries an in-app navigation command string as a CtaAction registered under "AppNavigation".
 */
package inapp.response

data class AppNavigationCtaActionResponse(
    val appNavigationCommandAndroid: String? = null,
) : CtaAction()
