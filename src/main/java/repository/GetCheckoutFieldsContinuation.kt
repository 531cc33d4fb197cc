package repository

/**
 * Uses default built headers, so only the custom link varies per call.
 */
suspend fun FieldEditorRepository.getCheckoutFields(customApiLink: String) =
        apiInterface.fetchCheckoutFields(customApiLink, headers())
