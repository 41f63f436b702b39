package net.sydelor.clientlist.ui.destinations
