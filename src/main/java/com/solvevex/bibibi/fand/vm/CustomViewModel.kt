/*
 * Adds nothing to BaseViewModel; it is an empty concrete subclass.
 */
package com.solvevex.bibibi.fand.vm

import com.solvevex.bibibi.fand.base.BaseViewModel

class CustomViewModel : BaseViewModel()
