/*
 * Holds one filter group: an id, a label and its list of selectable Values.
 */
package app.talvonia.android.network.models.filterSort

data class FilterResponse(
    var id:String,
    var label:String,
    var values:ArrayList<Values>)
