/*
 * Exposes a save call taking a cardholder name, card number and bank, which returns its result as
 * LiveData of Int.
 */
package com.lornetix.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class BankCardRepository {
    fun save(name: String, num: String, bank: String): LiveData<Int> {
        return MutableLiveData()
    }
}
