// Stands in for AndroidAutoSize's CancelAdapt marker (me.jessyan:autosize, not served here): an activity
// that implements it opts out of density adaptation.
package me.jessyan.autosize.internal

interface CancelAdapt
