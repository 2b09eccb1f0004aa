/*
 * Withdrawal request values: a bank id and three money amounts, all non-null Ints without
 * defaults, so every value must be given.
 */
package com.lornetix.model

data class WithdrawParam(
        val driverBankId: Int,
        val drawMoney: Int,
        val getMoney: Int,
        val handMoney: Int
)
