package net.sydelor.mar.destinations
