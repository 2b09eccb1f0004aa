package com.lornetix.manager
