/*
 * Holds one filter option; isSelected starts false unless the constructor is given a value.
 */
package app.talvonia.android.network.models.filterSort

data class Values(var label:String,
                  var values:String,
                  var term_id:Int,
                  var count:Int,
                  var isSelected:Boolean = false)
