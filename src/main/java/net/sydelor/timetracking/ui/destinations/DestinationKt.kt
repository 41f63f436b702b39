package net.sydelor.timetracking.ui.destinations
