package repository

/**
 * Uses default built parameters, so only the custom link varies per call.
 */
suspend fun FieldEditorRepository.getCheckoutFields(customApiLink: String) =
        apiInterface.fetchCheckoutFields(customApiLink, buildParams())
