/*
 * A country with its code, its name and an optional list of states.
 */
package app.talvonia.android.network.models.countries

data class CountryData(val code: String, val name: String, val states: List<State>?) {
    data class State(val code: String, val name: String)
}
