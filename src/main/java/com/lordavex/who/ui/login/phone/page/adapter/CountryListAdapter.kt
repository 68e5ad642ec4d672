package com.lordavex.who.ui.login.phone.page.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ItemPhoneNumberCountryBinding

// RecyclerView adapter to display and manage the list of countries.
class CountryListAdapter(
    private val countries: List<CountryItem>,
    private val itemClickListener: (CountryItem) -> Unit
) : RecyclerView.Adapter<CountryListAdapter.ViewHolder>() {

    // Holds the current filtered list of countries.
    private var filteredCountries = countries

    /**
     * Filters the country list based on the search keyword.
     *
     * @param keyword The text used to filter the countries by name.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filterCountries(keyword: String) {
        // An empty keyword matches every name, so clearing the search restores the full list in
        // its original order.
        filteredCountries = countries.filter { it.name.contains(keyword, ignoreCase = true) }
        // The whole list is redrawn because the filtered result can differ in both size and order
        // from the previous one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filteredCountries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPhoneNumberCountryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end yields null, and the row then shows an empty name and "+null".
        val country = filteredCountries.getOrNull(position)

        // Set the country name and calling code in the UI.
        holder.binding.textPhoneNumberCountry.text = country?.name
        holder.binding.textPhoneNumberCode.text = "+${country?.callingCode}"

        // Set click listener for each item to handle item selection.
        holder.binding.root.setOnClickListener {
            // A null country swallows the click, so the listener only ever receives a real item.
            country?.let { itemClickListener(it) }
        }
    }

    // ViewHolder class to hold and manage views for each item.
    class ViewHolder(val binding: ItemPhoneNumberCountryBinding) : RecyclerView.ViewHolder(binding.root)
}
