package com.lornetix.util
