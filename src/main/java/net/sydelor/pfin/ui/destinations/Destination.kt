package net.sydelor.pfin.ui.destinations
